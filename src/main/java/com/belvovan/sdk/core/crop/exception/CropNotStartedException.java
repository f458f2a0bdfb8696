package com.belvovan.sdk.core.crop.exception;

import com.belvovan.sdk.core.store.Crop;

public class CropNotStartedException extends Exception {
    public CropNotStartedException(Crop crop) {
        super("Crop not started: " + crop.getSlug());
    }
}

package com.belvovan.sdk.core.crop.exception;

import com.belvovan.sdk.core.store.Crop;

public class CropAlreadyStartedException extends Exception {
    public CropAlreadyStartedException(Crop crop) {
        super("Crop already started: " + crop.getSlug());
    }
}

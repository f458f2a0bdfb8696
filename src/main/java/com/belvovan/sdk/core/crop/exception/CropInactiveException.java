package com.belvovan.sdk.core.crop.exception;

import com.belvovan.sdk.core.store.Crop;

public class CropInactiveException extends Exception {
    public CropInactiveException(Crop crop) {
        super("Crop is inactive: " + crop.getSlug());
    }
}

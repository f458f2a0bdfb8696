package com.belvovan.sdk.core.crop.exception;

import com.belvovan.sdk.core.store.Crop;

public class CropNotFoundException extends Exception {
    public CropNotFoundException(Crop crop) {
        this(crop.getLocation());
    }

    public CropNotFoundException(String cropLocation) {
        super("Crop not found: " + cropLocation);
    }
}

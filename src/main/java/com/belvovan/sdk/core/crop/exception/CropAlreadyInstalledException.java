package com.belvovan.sdk.core.crop.exception;

import com.belvovan.sdk.core.store.Crop;

public class CropAlreadyInstalledException extends Exception {
    public CropAlreadyInstalledException(Crop crop) {
        super("Crop already installed: " + crop.getSlug());
    }
}

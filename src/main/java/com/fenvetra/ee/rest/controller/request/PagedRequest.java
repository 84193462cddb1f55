package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.util.spi.ServiceResult;

import java.io.File;

/**
 * Uploads a file to the controller.
 */
public interface PagedRequest {
    void setFile(File file);

    ServiceResult execute();
}

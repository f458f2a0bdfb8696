/*
 * Measures an OkHttp download and reports it as ApmData. On a response the whole body is consumed
 * and its size taken. The time since startTimeNano, which must be a System.nanoTime() reading, is
 * converted to seconds and handed to onPostExecute. A failed request is only logged, so
 * onPostExecute is not called for it.
 */
package com.belvovan.sdk.core.sting.apm;

import android.util.Log;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import io.belvovan.dart.apm.ApmData;

import java.io.IOException;
import java.io.InputStream;

public abstract class OnDownloadResponse implements Callback {

    private String url;
    private final int seeds;
    private final long startTimeNano;

    public OnDownloadResponse(String url, int seeds, long startTimeNano) {
        this.url = url;
        this.seeds = seeds;
        this.startTimeNano = startTimeNano;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        Log.e("APS/OnDownloadResponse", "Could not download url: " + request.urlString(), e);
    }

    @Override
    public void onResponse(Response response) throws IOException {
        float size = 0; // in bytes
        // Buffer length is 8 MiB (1024 * 1024 * 8 = 8388608 bytes).
        int bufferSize = 1024 * 1024 * 8;
        byte[] buffer = new byte[bufferSize];

        // contentLength() returns -1 when the length is unknown; then the body is read as a string
        // and its encoded byte count is used as the size.
        if ((size = response.body().contentLength()) == -1) {
            size = response.body().string().getBytes().length;
        }
        else {
            InputStream inputStream = response.body().byteStream();
            int read;
            // Chunks are discarded; the loop only drains the stream so the full transfer finishes
            // before latency is measured.
            while((read = inputStream.read(buffer, 0, bufferSize)) != -1) {
            }
        }

        // response time in seconds.
        long latency = System.nanoTime() - startTimeNano;

        // Latency is divided by 1e9, so 2,500,000,000 ns becomes 2.5 s.
        ApmData apmData = new ApmData(
                seeds,
                url, null, null, null, null, size, latency/1000000000f);

        onPostExecute(apmData);
    }

    /**
     * Implement this method to retrieve the APMData after a download
     */
    public abstract void onPostExecute(ApmData apmData);

}

/*
 * Measures upload speed as an Android AsyncTask. doInBackground runs off the main thread and posts
 * objectSize MiB of zero bytes to a timestamped URL. The timing runs from the first write through
 * reading the response. The result is ApmData with host plus path, the byte count and the seconds
 * taken. Any IOException is logged and null is returned instead.
 */
package com.belvovan.sdk.core.sting.apm;

import android.os.AsyncTask;
import android.util.Log;

import io.belvovan.dart.apm.ApmData;

import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

public class UploadDataTask extends AsyncTask<Void, Void, ApmData> {

    private URL location;
    private final int seeds;
    private int objectSizeInBytes;

    public UploadDataTask(int seeds, int objectSize, String location) throws MalformedURLException {
        this.seeds = seeds;
        // objectSize is in MiB, so 20 gives 20,971,520 bytes; values of 2048 or more overflow int.
        this.objectSizeInBytes = objectSize * 1024 * 1024;
        this.location = new URL(location+ "-" + System.currentTimeMillis());
    }

    @Override
    protected ApmData doInBackground(Void... voids) {
        long latency;
        ApmData data = null;
        try {
            latency = getLatency();
            data = new ApmData(
                    this.seeds,
                    this.location.getHost() + this.location.getPath(),
                    null, null, null, null,
                    (float) this.objectSizeInBytes,
                    latency/1000000000f);
        } catch (IOException e) {
            Log.e("APS/UploadDataTask", "Could not upload data: ", e);
        }
        return data;
    }

    private long getLatency() throws IOException {

        long startTimeNano = 0;

        URLConnection conn = this.location.openConnection(Proxy.NO_PROXY);
        conn.setDoOutput(true);
        final OutputStream outputStream = conn.getOutputStream();
        // Timing starts after the connection is opened and the output stream obtained, so that
        // setup is excluded.
        startTimeNano = System.nanoTime();
        try {

            int byteBufferSize = 1024 * 1024 * 8;
            byte[] byteBuffer = new byte[byteBufferSize];
            // With 20 MiB and an 8 MiB buffer, two full writes run here and the remaining 4 MiB
            // are written after the loop; an exact multiple leaves a zero-length final write.
            int iterations = this.objectSizeInBytes / byteBufferSize;

            for (int i = 0; i < iterations; i++) {
                outputStream.write(byteBuffer, 0, byteBufferSize);
            }
            outputStream.write(byteBuffer, 0, this.objectSizeInBytes % byteBufferSize);
            outputStream.flush();
        } finally {
            outputStream.close();
        }
        // Reading the response sends the buffered body and waits for the server before the
        // elapsed time is taken.
        conn.getInputStream().close();
        return System.nanoTime() - startTimeNano;
    }
}

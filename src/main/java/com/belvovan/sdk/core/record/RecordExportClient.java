package com.belvovan.sdk.core.record;

import com.belvovan.sdk.core.APSCallback;
import com.belvovan.sdk.core.record.exception.RecordExportException;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

/**
 * {@link RecordExportService} over OkHttp: the version goes in the query, the data token in the
 * Authorization header.
 */
public class RecordExportClient implements RecordExportService {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType MEDIA = MediaType.parse("application/octet-stream");

    private final OkHttpClient client;

    @Inject
    public RecordExportClient(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public void export(String collectUrl, String dataToken, int version, String json, APSCallback<Void> callback) {
        post(collectUrl, dataToken, version, RequestBody.create(JSON, json), callback);
    }

    @Override
    public void export(String collectUrl, String dataToken, int version, File media, String mediaId, APSCallback<Void> callback) {
        // Multipart form: an "id" field with the media id, then a "file" part carrying the bytes
        // under the file's own name.
        RequestBody body = new MultipartBuilder().type(MultipartBuilder.FORM)
                .addFormDataPart("id", mediaId)
                .addFormDataPart("file", media.getName(), RequestBody.create(MEDIA, media))
                .build();
        post(collectUrl, dataToken, version, body, callback);
    }

    private void post(String collectUrl, String dataToken, int version, RequestBody body, final APSCallback<Void> callback) {
        // The version is appended as the query string; version 1 gives collectUrl + "?version=1",
        // so collectUrl must carry no query of its own.
        Request request = new Request.Builder()
                .url(collectUrl + "?version=" + version)
                .addHeader("Authorization", "dataToken " + dataToken)
                .post(body)
                .build();
        // enqueue runs the call on OkHttp's threads, and the callback methods run there, not on
        // the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is not read on success, so it is closed to release the connection.
                    response.body().close();
                    callback.onDone(null);
                } else {
                    // Any non-2xx status goes to onError with its code and body text; string()
                    // reads and closes the body.
                    callback.onError(new RecordExportException(response.code(), response.body().string()));
                }
            }
        });
    }
}

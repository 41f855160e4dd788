// Stand-in for Play services' GoogleApiClient: remembers its context and APIs; connect() connects
// at once, as the device's Play services are always there.
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GoogleApiClient {
    private final Context context;
    private final List<Api> apis;
    private boolean connected;

    private GoogleApiClient(Context context, List<Api> apis) {
        this.context = context;
        this.apis = apis;
    }

    public void connect() {
        // Only this flag is set and no connection callback runs; Play services connects
        // asynchronously and reports the outcome through ConnectionCallbacks.
        connected = true;
    }

    public boolean hasConnectedApi(Api api) {
        return connected && apis.contains(api);
    }

    public Context getContext() {
        return context;
    }

    public static final class Builder {
        private final Context context;
        private final List<Api> apis = new ArrayList<>();

        public Builder(Context context) {
            this.context = Objects.requireNonNull(context, "context must not be null");
        }

        public Builder addApi(Api api) {
            apis.add(Objects.requireNonNull(api, "api must not be null"));
            return this;
        }

        public GoogleApiClient build() {
            if (apis.isEmpty()) {
                throw new IllegalStateException("must call addApi() to add at least one API");
            }
            return new GoogleApiClient(context, new ArrayList<>(apis));
        }
    }
}

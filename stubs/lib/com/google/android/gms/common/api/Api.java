// Stand-in for Play services' Api: names one API that a GoogleApiClient is built with.
package com.google.android.gms.common.api;

import java.util.Objects;

public final class Api {
    private final String name;

    public Api(String name) {
        this.name = Objects.requireNonNull(name, "name must not be null");
    }

    @Override
    public String toString() {
        return name;
    }
}

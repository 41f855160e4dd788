/*
 * Wraps Retrofit's RxJava 2 adapter factory. For each service method it asks the stock factory for
 * an adapter and, if it gets one, decorates it so that Observable and Completable results turn any
 * error into a RetrofitException carrying the request URL. Other return types, such as Single or
 * Flowable, pass through unchanged and keep their raw errors.
 */
package com.miretra.octane.network;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * RxJava 2 calls that subscribe on the given scheduler and fail with a RetrofitException that says
 * what went wrong: an HTTP error status, no connection, or anything else.
 */
public class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {
    private final RxJava2CallAdapterFactory original;

    private RxErrorHandlingCallAdapterFactory(Scheduler scheduler) {
        // This scheduler is where the stock adapter subscribes each call.
        original = RxJava2CallAdapterFactory.createWithScheduler(scheduler);
    }

    public static CallAdapter.Factory createWithScheduler(Scheduler scheduler) {
        return new RxErrorHandlingCallAdapterFactory(scheduler);
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter<?, ?> adapter = original.get(returnType, annotations, retrofit);
        // Null means the stock factory does not handle this return type, so Retrofit goes on to
        // its next factory.
        return adapter == null ? null : new RxCallAdapterWrapper<>(adapter);
    }

    private static final class RxCallAdapterWrapper<R> implements CallAdapter<R, Object> {
        private final CallAdapter<R, ?> wrapped;

        RxCallAdapterWrapper(CallAdapter<R, ?> wrapped) {
            this.wrapped = wrapped;
        }

        @Override
        public Type responseType() {
            return wrapped.responseType();
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object adapt(Call<R> call) {
            Object result = wrapped.adapt(call);
            // The URL is read once per adapted call, so each error message names the request it
            // came from.
            String url = call.request().url().toString();
            if (result instanceof Observable) {
                // onErrorResumeNext replaces only the error; emitted items and completion pass
                // through untouched.
                return ((Observable<Object>) result).onErrorResumeNext(
                        (Function<Throwable, Observable<Object>>) e -> Observable.error(RetrofitException.from(e, url)));
            }
            if (result instanceof Completable) {
                return ((Completable) result).onErrorResumeNext(e -> Completable.error(RetrofitException.from(e, url)));
            }
            return result;
        }
    }

    public static class RetrofitException extends RuntimeException {
        /**
         * HTTP: the server answered with an error status; NETWORK: it could not be reached or the
         * connection failed; UNEXPECTED: anything else, such as a body that does not parse.
         */
        public enum Kind { HTTP, NETWORK, UNEXPECTED }

        private final Kind kind;
        /**
         * Holds 0 for NETWORK and UNEXPECTED errors.
         */
        private final int statusCode;

        private RetrofitException(String message, Throwable cause, Kind kind, int statusCode) {
            super(message, cause);
            this.kind = kind;
            this.statusCode = statusCode;
        }

        static RetrofitException from(Throwable e, String url) {
            // An error that is already wrapped is returned as it is, so wrapping twice never nests
            // one exception inside another.
            if (e instanceof RetrofitException) {
                return (RetrofitException) e;
            }
            if (e instanceof HttpException) {
                HttpException http = (HttpException) e;
                // For example, a 404 gives "HTTP 404 <reason> from <url>" with statusCode 404.
                return new RetrofitException("HTTP " + http.code() + " " + http.message() + " from " + url, e, Kind.HTTP, http.code());
            }
            // Every IOException, timeouts included, counts as NETWORK.
            if (e instanceof IOException) {
                return new RetrofitException("No connection to " + url + ": " + e.getMessage(), e, Kind.NETWORK, 0);
            }
            // Anything else, such as a runtime error from a converter, becomes UNEXPECTED, with
            // the exception's toString in the message.
            return new RetrofitException("Unexpected error from " + url + ": " + e, e, Kind.UNEXPECTED, 0);
        }

        public Kind getKind() {
            return kind;
        }

        /**
         * The HTTP status for Kind.HTTP, else 0.
         */
        public int getStatusCode() {
            return statusCode;
        }
    }
}

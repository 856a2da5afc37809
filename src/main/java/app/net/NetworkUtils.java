/*
 * Static helpers for networking and RxJava code. They cover Android connectivity checks, HTTP
 * method classification, formatting a URL as path plus query, and handling throwables by
 * reporting, wrapping or rethrowing them. The methods share no state and may be called in any
 * order.
 */
package app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import okhttp3.HttpUrl;

import io.reactivex.Scheduler;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public abstract class NetworkUtils {

    /**
     * Returns an immutable one-element list. Collections.singletonList accepts null, so
     * toSingletonList(null) gives [null].
     */
    public static final <T> List<T> toSingletonList(T element) {
        List<T> list = Collections.singletonList(element);
        return list;
    }

    public static void reportUncaught(Throwable throwable) {
        throwable.printStackTrace();
        // Prints first, then hands the throwable to the current thread's handler, or to its thread
        // group when no handler is set. Nothing is rethrown here.
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, throwable);
    }

    public static Scheduler callNonNullScheduler(Callable<Scheduler> function) {
        try {
            Scheduler scheduler = function.call();
            // A null result throws a NullPointerException inside the try block, so it also passes
            // through wrapOrThrow.
            ObjectHelper.requireNonNull(scheduler, "Scheduler Callable result can't be null");
            return scheduler;
        } catch (Throwable throwable) {
            // wrapOrThrow yields an unchecked exception, so checked exceptions from call() leave
            // this method without a throws clause.
            throw ExceptionHelper.wrapOrThrow(throwable);
        }
    }

    public static boolean hasRequestBody(String method) {
        // Comparison is case-sensitive: "post" returns false, and so does "GET".
        return method.equals("POST") || method.equals("PATCH") || method.equals("PUT") || method.equals("DELETE") || method.equals("MOVE");
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean netInfo = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // A network that is still connecting already counts as available.
            if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
                netInfo = true;
            }
        }
        return netInfo;
    }

    public static boolean isUnsafeMethod(String method) {
        // XOR with true negates, so any method other than exactly "GET" or "HEAD" is unsafe, e.g.
        // "OPTIONS" gives true.
        return (method.equals("GET") || method.equals("HEAD")) ^ true;
    }

    // Path followed by "?query" when the URL has a query.
    public static String urlWithQuery(HttpUrl url) {
        String query;
        StringBuilder urlWithQueries = new StringBuilder();
        // Scheme and host are dropped and the encoded forms are kept, e.g. path "/a b" with query
        // "x=1" gives "/a%20b?x=1".
        urlWithQueries.append(url.encodedPath());

        query = url.encodedQuery();
        if (query != null) {
            query = "?" + query;
        } else {
            query = "";
        }

        urlWithQueries.append(query);
        return urlWithQueries.toString();
    }

    // Rethrows errors that must never be swallowed.
    public static void rethrowFatal(Throwable throwable) {
        // Any other throwable returns normally, leaving the caller to handle it.
        if (throwable instanceof VirtualMachineError) {
            throw (VirtualMachineError) throwable;
        } else if (throwable instanceof ThreadDeath) {
            throw (ThreadDeath) throwable;
        } else if (throwable instanceof LinkageError) {
            throw (LinkageError) throwable;
        }
    }
}

// COORDINATOR NOTE (read before editing; delete this note when done): the project-wide budget for
// deleting first-commit lines is already spent. Do NOT trim this file. Leave it exactly as it is:
// it stays out of the build, intact, as decompiled SDK internals. If your code needs one of its APP
// cases, write that case as a small new class named for what it does (in the package of its
// caller), or as a lambda/anonymous class in the caller, and point the callers at it; if nothing
// in the app needs it, just leave it. Add its path to /work/tools/stay-out.txt.
package app.tasks;

import ads_mobile_sdk.r11;
import ads_mobile_sdk.s11;

import app.async.SwitchRunnable;

import com.applovin.exoplayer2.h.j_2;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.h.q_2;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import futures.CancellationFuture;
import futures.ResponseCallback;
import futures.ResultFuture;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeoutException;

/**
 * The fields are slots whose meaning depends on kind, so each branch of run() casts them to
 * different types. Kind 0 forwards a load error to a MediaSourceEventListener. Kind 1 performs a
 * blocking HTTP request and completes a ResponseCallback. Any other kind passes the slots to
 * q_2.a_2.a.
 */
public final class HttpRequestTask implements Runnable {
  public final int kind;
  public final Object target;
  public final Object url;
  public final Serializable payload;
  public final Object contentType;
  public final Object callback;
  public final boolean flag;


  /**
   * Hard-codes kind to 1, so these arguments only feed the HTTP branch; the request body is kept
   * in payload, which a byte[] can fill because arrays are Serializable.
   */
  public HttpRequestTask(
      final s11 fetcher,
      final String url,
      final ResponseCallback callback,
      final boolean postRequested,
      final String contentType,
      final byte[] body) {
    this.kind = 1;
    this.target = fetcher;
    this.url = url;
    this.callback = callback;
    this.flag = postRequested;
    this.contentType = contentType;
    this.payload = body;
  }

  /**
   * Because payload is typed IOException here, this constructor cannot carry an HTTP body; it
   * suits kind 0 and the default branch, where payload is the load error handed on.
   */
  public HttpRequestTask(
      final Object target,
      final Object url,
      final Object callback,
      final Object contentType,
      final IOException payload,
      final boolean flag,
      final int kind) {
    this.kind = kind;
    this.target = target;
    this.url = url;
    this.callback = callback;
    this.contentType = contentType;
    this.payload = payload;
    this.flag = flag;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        // The window index and period id come from the dispatcher; url holds the listener,
        // callback the LoadEventInfo, contentType the MediaLoadData and flag the final boolean
        // argument.
        final MediaSourceEventListener.EventDispatcher eventDispatcher = (MediaSourceEventListener.EventDispatcher) target;
        final int windowIndex = eventDispatcher.windowIndex;
        final MediaSource.MediaPeriodId mediaPeriodId = eventDispatcher.mediaPeriodId;
        ((MediaSourceEventListener) url).onLoadError(windowIndex, mediaPeriodId, (LoadEventInfo) callback, (MediaLoadData) contentType, (IOException) payload, flag);
        break;
      case 1:
        final s11 httpFetcher = (s11) target;
        final String s = (String) url;
        final ResponseCallback responseCallback = (ResponseCallback) callback;
        final boolean postRequested = flag;
        final String contentType = (String) this.contentType;
        final byte[] body = (byte[]) payload;

        HttpURLConnection connection = null;
        try {
          // A malformed URL string throws before connection is assigned, so the Throwable branch
          // fails the future and the finally block has nothing to disconnect.
          connection = (HttpURLConnection) URI.create(s).toURL().openConnection();
          // When a cancellation future is present, a runnable holding this connection is
          // registered on it and run through the fetcher's executor; otherwise nothing is
          // registered.
          final SwitchRunnable cancelListener = new SwitchRunnable(connection, 20);
          final ExecutorService executor = httpFetcher.a;
          final CancellationFuture cancellationFuture = responseCallback.cancellationFuture;
          if (cancellationFuture != null) {
            cancellationFuture.addListener(cancelListener, executor);
          }
          connection.setRequestProperty("User-Agent", httpFetcher.b);
          // The same value, narrowed from the fetcher's field by an int cast, serves as both the
          // connect and read timeout, which HttpURLConnection reads as milliseconds.
          final int timeout = (int) httpFetcher.c;
          connection.setConnectTimeout(timeout);
          connection.setReadTimeout(timeout);
          // Only this path sends a body; setDoOutput must come before getOutputStream.
          // Try-with-resources closes the buffered stream, which flushes the body before the
          // response code is read. A null body makes write throw, and that surfaces as a failed
          // future.
          if (postRequested) {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            if (contentType != null) {
              connection.setRequestProperty("Content-Type", contentType);
            }
            try (OutputStream stream = new BufferedOutputStream(connection.getOutputStream())) {
              stream.write(body);
            }
          }
          // getResponseCode sends the request if it has not gone out yet; the code and the bytes
          // from s11.a are wrapped in an r11 and handed to the callback.
          final int responseCode = connection.getResponseCode();
          final byte[] responseBody = s11.a(connection, responseCode);
          responseCallback.set(new r11(responseCode, responseBody));
        } catch (final SocketTimeoutException ex) {
          final TimeoutException timeoutException = new TimeoutException("Timeout: " + ex.getMessage());
          // Fail the callback; on success it drops its references.
          responseCallback.completed = true;
          final ResultFuture future = responseCallback.future;
          if (future != null && future.delegate.setException(timeoutException)) {
            responseCallback.tag = null;
            responseCallback.future = null;
            responseCallback.cancellationFuture = null;
          }
        } catch (final Throwable t) {
          responseCallback.completed = true;
          final ResultFuture future = responseCallback.future;
          if (future != null && future.delegate.setException(t)) {
            responseCallback.tag = null;
            responseCallback.future = null;
            responseCallback.cancellationFuture = null;
          }
        } finally {
          // Runs on success and on every failure once a connection exists.
          if (connection != null) {
            connection.disconnect();
          }
        }
        break;
      default:
        // The slots are cast and passed on unchanged to the static q_2.a_2.a.
        final q_2.a_2 dispatcher = (q_2.a_2) target;
        final j_2 loadEventInfo = (j_2) this.callback;
        final m_2 mediaLoadData = (m_2) this.contentType;
        final boolean flag = this.flag;
        q_2.a_2.a(dispatcher, (q_2) url, loadEventInfo, mediaLoadData, (IOException) payload, flag);
    }
  }
}

/*
 * Sends a "precacheComplete" event to the host with the source URL, the cached URL and the byte
 * count, when run.
 */
package app.core;

import java.util.HashMap;

public final class PrecacheCompleteRunnable implements Runnable {
   public final PrecacheHost host;
   public final String srcUrl;
   public final String cachedSrcUrl;
   public final int totalBytes;

   public PrecacheCompleteRunnable(PrecacheHost host, String srcUrl, String cachedSrcUrl, int totalBytes) {
      this.host = host;
      this.srcUrl = srcUrl;
      this.cachedSrcUrl = cachedSrcUrl;
      this.totalBytes = totalBytes;
   }

   @Override
   public final void run() {
      HashMap event = new HashMap();
      event.put("event", "precacheComplete");
      event.put("src", this.srcUrl);
      event.put("cachedSrc", this.cachedSrcUrl);
      // Every value in the map is a string, so the count is sent in decimal text. For example,
      // 4096 becomes "4096".
      event.put("totalBytes", Integer.toString(this.totalBytes));
      // A new map is built on each run, so the host gets its own event object every time.
      PrecacheHost.sendEvent(this.host, event);
   }
}

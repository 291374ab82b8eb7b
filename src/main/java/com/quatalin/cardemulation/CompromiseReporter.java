package com.quatalin.cardemulation;

import android.content.Context;

import com.quatalin.hce.http.HTTPClient;

public class CompromiseReporter extends JsonApiClient implements Notifier {
  private final DeviceInfo2 idStore;

  private volatile long lastReportTime = 0;

  private final WalletPreferences keyStore;

  public CompromiseReporter(HTTPClient client, Logger logger, WalletPreferences keyStore,
      Context context) {
    super(client, logger, context);
    this.keyStore = keyStore;
    this.idStore = new DeviceInfo2(context, "");
  }

  /**
   * Allows at most one report per ten seconds. After a report at 100000 ms, a call at 105000 is
   * skipped and a call at 110000 goes out. Because lastReportTime starts at 0, the first call
   * always passes.
   */
  public void reportCompromised() {
    // Report at most once every ten seconds
    long currentTime = System.currentTimeMillis();
    if (currentTime - lastReportTime < 10000) return;
    // This is set before posting, so a failed post still blocks reports for the next ten seconds.
    lastReportTime = currentTime;

    String identificator = keyStore.getSlot0String();

    try {
      // Uses the slot-0 string when it is non-null and non-empty, and the device info otherwise.
      this.post("/v2/reportCompromisedDevice",
        (identificator != null && !"".equals(identificator) ? new UserVersionInfo(identificator, "Device been compromised") : new UserVersionInfo(this.idStore, "Device been compromised")));
    } catch (Exception e) {
      // A failed post is swallowed, and the caller is not told.
      return;
    }
  }
}

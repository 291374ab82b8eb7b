package com.pelvolin.solutionbank.epos;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * Scans the payment QR code; the text comes back to the fragment that started the scan.
 */
public class QRScannerActivity extends CaptureActivity {
}

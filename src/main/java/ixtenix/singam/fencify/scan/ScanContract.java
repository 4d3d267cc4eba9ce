/*
 * Callbacks a scan presenter makes to its screen when scanning starts and stops.
 */
package ixtenix.singam.fencify.scan;

public interface ScanContract {
  interface ScanView {
    void onScanStart();
    void onScanStop();
  }

}

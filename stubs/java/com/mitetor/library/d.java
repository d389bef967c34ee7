// Stand-in for the emulator-detection library com.mitetor.library (no Maven registry serves it),
// named as the app calls it: the log callback of the check.
package com.mitetor.library;

public interface d {
    void a(String message);
}

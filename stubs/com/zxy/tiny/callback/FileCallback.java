// Stand-in for Tiny's FileCallback (com.zxy.android:tiny), not served here: told whether the file was written and where.
package com.zxy.tiny.callback;

public interface FileCallback {
    void callback(boolean isSuccess, String outfile, Throwable t);
}

// Stand-in for SafeDK's com.safedk.android.internal.partials.ButterKnifeFilesBridge: a plain
// pass-through that opens the file as new FileOutputStream(path) would.
package com.safedk.android.internal.partials;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class ButterKnifeFilesBridge {

    public static FileOutputStream fileOutputStreamCtor(String path) throws FileNotFoundException {
        return new FileOutputStream(path);
    }
}

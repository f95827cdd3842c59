// Stand-in for FishBun's FishBunFileProvider (io.github.sangcomz:fishbun), not served here: the FileProvider the app
// declares with authority "<package>.fishbunfileprovider", serving the picked files to the app as content:// Uris.
package com.sangcomz.fishbun;

import androidx.core.content.FileProvider;

public class FishBunFileProvider extends FileProvider {
}

// Stand-in for FishBun's GlideAdapter (io.github.sangcomz:fishbun), not served here. The stand-in's picker lists
// file names only, so it loads no thumbnails and this adapter has nothing to do.
package com.sangcomz.fishbun.adapter.image.impl;

public final class GlideAdapter {
}

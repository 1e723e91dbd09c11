// Stand-in for the AndEngine engine (no GL, nothing drawn): written from the game's calls.
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * A picture in the APK's assets. Only its width and height are read, never its pixels.
 */
public class AssetBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {
	private static final byte[] PNG_SIGNATURE = {
		(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'
	};

	private final int mTextureWidth;
	private final int mTextureHeight;

	private AssetBitmapTextureAtlasSource(final int pWidth, final int pHeight) {
		this.mTextureWidth = pWidth;
		this.mTextureHeight = pHeight;
	}

	/**
	 * Opens the asset and reads the picture size. A missing or unreadable asset throws an
	 * IllegalStateException whose cause is the IOException.
	 */
	public static AssetBitmapTextureAtlasSource create(final AssetManager pAssetManager, final String pAssetPath) {
		try {
			final int[] size = readSize(pAssetManager, pAssetPath);
			return new AssetBitmapTextureAtlasSource(size[0], size[1]);
		} catch (final IOException e) {
			// A missing asset fails here at once. AndEngine's version logs the IOException and
			// still returns a source.
			throw new IllegalStateException("Asset not found or not readable: " + pAssetPath, e);
		}
	}

	@Override
	public int getTextureWidth() {
		return this.mTextureWidth;
	}

	@Override
	public int getTextureHeight() {
		return this.mTextureHeight;
	}

	/** PNG: the IHDR chunk holds width and height as big-endian ints at bytes 16-23. */
	private static int[] readSize(final AssetManager pAssetManager, final String pAssetPath) throws IOException {
		final byte[] header = new byte[24];
		final int count;
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			count = readFully(in, header);
		}
		if (count == header.length && isPng(header)) {
			final int width = readInt(header, 16);
			final int height = readInt(header, 20);
			if (width > 0 && height > 0) {
				return new int[] { width, height };
			}
		}
		return decodeBounds(pAssetManager, pAssetPath);
	}

	/** Any other picture format: let BitmapFactory read only the bounds. */
	private static int[] decodeBounds(final AssetManager pAssetManager, final String pAssetPath) throws IOException {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IOException("Cannot read the picture size of asset: " + pAssetPath);
		}
		return new int[] { options.outWidth, options.outHeight };
	}

	private static int readFully(final InputStream pIn, final byte[] pBuffer) throws IOException {
		int total = 0;
		while (total < pBuffer.length) {
			final int read = pIn.read(pBuffer, total, pBuffer.length - total);
			if (read < 0) {
				break;
			}
			total += read;
		}
		return total;
	}

	private static boolean isPng(final byte[] pHeader) {
		for (int i = 0; i < PNG_SIGNATURE.length; i++) {
			if (pHeader[i] != PNG_SIGNATURE[i]) {
				return false;
			}
		}
		return pHeader[12] == 'I' && pHeader[13] == 'H' && pHeader[14] == 'D' && pHeader[15] == 'R';
	}

	private static int readInt(final byte[] pBytes, final int pOffset) {
		return ((pBytes[pOffset] & 0xFF) << 24)
				| ((pBytes[pOffset + 1] & 0xFF) << 16)
				| ((pBytes[pOffset + 2] & 0xFF) << 8)
				| (pBytes[pOffset + 3] & 0xFF);
	}
}

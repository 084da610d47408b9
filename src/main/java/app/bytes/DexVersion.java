package app.bytes;

/**
 * Maps the dex header magic to version numbers and back.
 */
public final class DexVersion {

	/**
	 * @param binVersion file header magic
	 * @return version number, or -1 if the magic is not recognized
	 */
	public static int readVersion(byte[] binVersion) {
		// The magic is always eight bytes: "dex\n", three version characters and a trailing zero.
		if (binVersion.length != 8) {
			return -1;
		}
		if (binVersion[0] != (byte) 'd' || binVersion[1] != (byte) 'e' || binVersion[2] != (byte) 'x'
			|| binVersion[3] != (byte) '\n' || binVersion[7] != 0) {
			return -1;
		}
		String v = "" + (char) binVersion[4] + (char) binVersion[5] + (char) binVersion[6];
		if (v.equals("035")) {
			return 13;
		}
		if (v.equals("037")) {
			return 24;
		}
		if (v.equals("038")) {
			return 26;
		}
		if (v.equals("039")) {
			return 28;
		}
		if (v.equals("040")) {
			return 10000;
		}
		if (v.equals("039")) {
			return 28;
		}
		return -1;
	}

	/**
	 * Picks the highest known magic not above v. For example, 25 gives "037", 27 gives "038", and
	 * anything below 24 gives "035".
	 */
	public static String versionString(int v) {
		String vs = "039";
		if (v < 28 || v >= 10000) {
			if (v >= 10000) {
				vs = "040";
			} else if (v < 28) {
				if (v >= 26)
					vs = "038";
				else if (v >= 24)
					vs = "037";
				else {
					vs = "035";
				}
			}
		}
		String ver = "dex\n" + vs + '\0';
		return ver;
	}

	public static boolean isValidVersion(byte[] binVersion) {
		// Unrecognized magic reads as -1, and every recognized version is positive.
		return readVersion(binVersion) > 0;
	}
}

package teldedex.wififastsend.p2p.model;

/**
 * A file to send or being received. Equality uses name, type, size and path; progress takes no
 * part.
 */
public class SelectedFile {
	public String name;
	/** A FileType value. */
	public int type;
	public long size;
	public String path;
	/** 0 to 100. */
	public int progress;

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof SelectedFile)) {
			return false;
		}
		SelectedFile other = (SelectedFile) o;
		return type == other.type && size == other.size && same(name, other.name)
				&& same(path, other.path);
	}

	/**
	 * Two nulls count as the same.
	 */
	private static boolean same(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	@Override
	public int hashCode() {
		int h = name == null ? 0 : name.hashCode();
		h = 31 * h + type;
		// Folds the high 32 bits of size into the low ones, as Long.hashCode does.
		h = 31 * h + (int) (size ^ (size >>> 32));
		return 31 * h + (path == null ? 0 : path.hashCode());
	}
}

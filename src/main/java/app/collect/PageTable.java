/*
 * Caches one TagEntry per int tag, building it on first request from the tag's low byte and five
 * flag bits. Later requests for the same tag return the cached instance.
 */
package app.collect;

public final class PageTable {
   public OpenHashMap entries = new OpenHashMap();
   private static final boolean assertionsOff = true;

   public final TagEntry getEntry(int tag) {
      TagEntry entry = (TagEntry)this.entries.get(tag);
      if (entry == null) {
         // the low byte is the code, the bits above it are flags
         int code = tag & 255;
         // Codes below 51 build a TagEntry, and codes 51 to 255 build a MoveTag. For example, tag
         // 819 (512 + 256 + 51) gives a MoveTag with code 51 and the first two flags set.
         if (code < 51) {
            entry = new TagEntry(code, BitUtils.hasAnyBit(tag, 256), BitUtils.hasAnyBit(tag, 512),
                  BitUtils.hasAnyBit(tag, 1024), BitUtils.hasAnyBit(tag, 2048),
                  BitUtils.hasAnyBit(tag, 4096));
         } else {
            entry = new MoveTag(code, BitUtils.hasAnyBit(tag, 256), BitUtils.hasAnyBit(tag, 512),
                  BitUtils.hasAnyBit(tag, 1024), BitUtils.hasAnyBit(tag, 2048),
                  BitUtils.hasAnyBit(tag, 4096));
         }

         if (!assertionsOff && entry.getCode() != tag) {
            throw new AssertionError();
         }

         this.entries.put(tag, entry);
      }

      return entry;
   }
}

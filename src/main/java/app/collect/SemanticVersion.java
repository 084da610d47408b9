/*
 * Holds a major.minor.patch version with an optional prerelease suffix. parse splits the string by
 * scanning for the two dots and the first hyphen after them. isAtLeast compares the numbers only,
 * while equals and hashCode also include the prerelease.
 */
package app.collect;

import java.util.Objects;

public class SemanticVersion {
   public final int major;
   public final int minor;
   public final int patch;
   public final String prerelease;

   /**
    * The prerelease comes second in the argument list, between major and minor, not last as the
    * fields do.
    */
   public SemanticVersion(int major, String prerelease, int minor, int patch) {
      this.major = major;
      this.minor = minor;
      this.patch = patch;
      this.prerelease = prerelease;
   }

   /**
    * The prerelease is ignored. Example: 1.2.3 against 1.3.0 returns false on minor (2 < 3), and
    * 1.2.3-beta counts as at least 1.2.3.
    */
   public boolean isAtLeast(SemanticVersion version) {
      if (this.major != version.major) {
         return this.major > version.major;
      } else if (this.minor != version.minor) {
         return this.minor > version.minor;
      } else {
         return this.patch >= version.patch;
      }
   }

   public static SemanticVersion parse(String version) {
      // Parse version without using regex
      int i1 = version.indexOf('.');
      // A missing dot or a leading dot (".1.2") is rejected before any number is read.
      if (i1 <= 0) {
         throw new IllegalArgumentException("Invalid semantic version: " + version);
      }
      int major_end = i1;
      int start = i1 + 1;
      i1 = version.indexOf('.', start);
      // Rejects a second dot that is missing ("1.2") or directly after the first ("1..3").
      if (i1 <= start) {
         throw new IllegalArgumentException("Invalid semantic version: " + version);
      }
      int i2 = i1 + 1;
      // The hyphen is searched only after the second dot, so a hyphen in major or minor ends up in
      // the number text and fails parseInt instead.
      i1 = version.indexOf('-', i2);
      int main_end;
      int prerelease_start = -1;
      int prerelease_end = -1;
      if (i1 == -1) {
         main_end = version.length();
      } else {
         prerelease_start = i1;
         prerelease_end = version.length();
         // A hyphen directly after the second dot, as in "1.2.-x", would leave the patch empty.
         if (i1 <= i2) {
            throw new IllegalArgumentException("Invalid semantic version: " + version);
         }
         main_end = i1;
      }
      try {
         int major = Integer.parseInt(version.substring(0, major_end));
         // i2 - 1 is the second dot. Example "1.2.3-rc1": major is "1", minor is "2" (from 2 to
         // 3), patch is "3" (from 4 to 5) and prerelease is "rc1".
         int minor = Integer.parseInt(version.substring(start, i2 - 1));
         int patch = Integer.parseInt(version.substring(i2, main_end));
         String prerelease;
         if (prerelease_start < 0) {
            prerelease = null;
         } else {
            prerelease = version.substring(prerelease_start + 1, prerelease_end);
         }
         return new SemanticVersion(major, prerelease, minor, patch);
      } catch (NumberFormatException e) {
         throw new IllegalArgumentException("Invalid semantic version: " + version, e);
      }
   }

    public int getMajor() {
        return this.major;
    }

    @Override
    public String toString() {
        // The prerelease is appended only when present, so a parsed "1.2.3-rc1" prints back
        // unchanged.
        return "" + major + "." + minor + "." + patch + (prerelease != null ? "-" + prerelease : "");
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SemanticVersion that)) return false;
        return major == that.major && minor == that.minor && patch == that.patch && Objects.equals(prerelease, that.prerelease);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(major, minor, patch, prerelease);
   }

   /**
    * Builds a version with no prerelease, which compares equal to a parsed one that has no hyphen.
    */
   public static SemanticVersion of(int major, int minor, int patch) {
      return new SemanticVersion(major, null, minor, patch);
   }
}

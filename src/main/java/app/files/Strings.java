/*
 * Builds a string of one character repeated; a zero or negative count gives an empty string.
 */
package app.files;

public class Strings {

    public static String repeatChar(char ch, int count) {
        if(count <= 0) return "";
        StringBuilder sb = new StringBuilder(count);
        for(int i = 0; i < count; ++i) {
            sb.append(ch);
        }
        return sb.toString();
    }

}

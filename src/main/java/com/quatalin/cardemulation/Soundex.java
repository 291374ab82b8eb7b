package com.quatalin.cardemulation;

/**
 * <p>Encodes Strings using the soundex algorithm.</p>
 *
 */
public class Soundex
  implements
    Resolver
{
  /**
   * This is a default mapping of the 26 letters used in US English. A value
   * of <code>0</code> for a letter position means do not encode.
   */
  public static final String SOUNDEX_CODES = "01230120022455012623010202";

  private static final char[] CODE_CHARS = "01230120022455012623010202".toCharArray();

  /**
   * An instance of this class, usable as a Soundex default instance.
   */
  public static final Soundex INSTANCE = new Soundex();

  /**
   * The maximum length of a Soundex code - the value 4 is a known parameter
   * of the Soundex algorithm
   */
  private int maxLength;

  /**
   * Every letter of the alphabet is "mapped" to a numerical value. This map
   * contains this mapping. By default, this uses the US Loc map CODE_CHARS.
   */
  private final char[] codes = CODE_CHARS;

  //Constructor
  /**
   * Creates an instance using the US Loc Soundex mapping.
   */
  public Soundex() {
    this.maxLength = 4;
  }

  /**
   * Soundex algorithm.
   * Prepend the first letter of an input string to the numeric code generated
   * for that string.
   */
  @Override
  public Object transform(Object obj) throws WalletException {
    // Null is not an instance of String, so null also throws here instead of reaching soundex.
    if(!( obj instanceof String )) {
      throw new WalletException("Parameter supplied to Soundex encode is not of type java.lang.String");
    }

    return soundex( (String) obj );
  }

  // Private methods
  /**
   * Internal function that maps a character to it's corresponding soundex value.
   *
   * @param index int to Location of character in @param str need to encode
   * @param str String to the string to encode
   * @return char to the soundex value of character @ index in @param str
   */
  private char codeAt( String str, int index ) {
    int c = mapLetter(str.charAt(index));

    // index > 1 keeps the lookup two characters back in bounds. A letter separated by H or W from
    // another letter with the same code returns 0, meaning skip. For "ASHCRAFT", the C after "SH"
    // is dropped, giving A261.
    if (index > 1 && c != '0') {
        char prevChar = str.charAt(index - 1);

        if ('H' == prevChar || 'W' == prevChar) {
            final char prevCode = str.charAt(index - 2);
            final int mapDigit = mapLetter(prevCode);
            if (mapDigit == c || 'H' == prevCode || 'W' == prevCode) {
                // This is char 0 (NUL), which is distinct from the digit '0' that vowels map to.
                return 0;  //leaving the output and last duplicate so far unchanged
            }
        }
    }

    return (char) c;
  }

  /**
   * Getter for <code>codes</code>.
   *
   * @return char[] to Mapping table used for soundex encoding
   */
  private char[] getCodes() {
    return this.codes;
  }

  /**
   * Maps the given upper-case character to it's Soundex code.
   *
   * @param ch upper-case character to be mapped
   * @return <i>Soundex</i> code for the character, 0 if no code exists,
   * zero is considered not mappable
   *
   * @throws IllegalArgumentException if the character is not mappable
   */
  private char mapLetter(char ch) {
    int index = ch - 'A';

    if (index < 0 || index >= getCodes().length) {
        throw new IllegalArgumentException("The character is not mapped: " + ch);
    }

    return getCodes()[index];
  }

  /**
   * Retreives the Soundex code for a String
   *
   * @param str String to a String object to encode
   * @return A Soundex code for the String supplied
   */
  public String soundex(String str) {
    // Null returns null. Input that is empty after uppercasing comes back empty.
    if(str == null) {
       return null;
    }

    String upperCaseStr = LetterUpperCase.toUpperLetters(str);
    if(upperCaseStr.length() == 0) {
      return upperCaseStr;
    }

    // The output is always four characters, padded with '0'. For example, "LEE" gives L000.
    char out[] = {'0','0','0','0'};
    out[0] = upperCaseStr.charAt(0);

    char last, mapped;
    int incount = 1, count = 1;

    last = codeAt(upperCaseStr, 0);

    // Stops once four characters are filled, even if input remains.
    while(incount < upperCaseStr.length() && count < out.length) {
      mapped = codeAt(upperCaseStr, incount++ );

      if(mapped == 0) {
        continue;
      }

      // Adjacent equal codes collapse. A vowel's '0' is not emitted but does reset last, so the
      // same code repeated after a vowel is kept.
      if(mapped != '0' && mapped != last) {
        out[count++] = mapped;
      }

      last = mapped;
    }

    return new String(out);
  }
}

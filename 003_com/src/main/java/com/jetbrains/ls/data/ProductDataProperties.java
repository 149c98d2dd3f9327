/*
 * Supplies ten property-name constants and the enabled flag shared by LicenseData and ProductData.
 * The static block sets the flag to false, then unpacks two packed strings into one array. The
 * second unpack starts at the count returned by the first, and the slots are assigned to the
 * constants in order.
 */
package com.jetbrains.ls.data;

public class ProductDataProperties {

  public static final String TRIAL;
  @Deprecated
  public static final String USERS;
  public static final String ASSET_DATA_ID;
  public static final String CURRENT_USERS;
  public static final String UPCOMING_USERS;
  public static final String UPCOMING_USERS_DATE;
  public static final String QODANA_PLAN;
  public static final String QODANA_CUSTOMER_CODE;
  public static final String QODANA_CUSTOMER_COUNTRY;
  public static final String QODANA_LICENSEE_EMAIL;

  private static boolean enabled;

  static {
    setEnabled(false);
    // Must hold every entry of both packed strings, or unpack runs past the array.
    String[] values = new String[10];
    // The values are kept in two packed, masked strings.
    int count = unpack("", 5, 48, values, 0);
    // Its returned count is not needed because no later unpack follows.
    unpack("", 19, 73, values, count);
    TRIAL = values[0];
    USERS = values[1];
    ASSET_DATA_ID = values[2];
    CURRENT_USERS = values[3];
    UPCOMING_USERS = values[4];
    UPCOMING_USERS_DATE = values[5];
    QODANA_PLAN = values[6];
    QODANA_CUSTOMER_CODE = values[7];
    QODANA_CUSTOMER_COUNTRY = values[8];
    QODANA_LICENSEE_EMAIL = values[9];
  }

  /**
   * Not synchronized or volatile, so the value is simply overwritten by whichever call comes last.
   */
  public static void setEnabled(boolean enabled) {
    ProductDataProperties.enabled = enabled;
  }

  public static boolean isEnabled() {
    return ProductDataProperties.enabled;
  }

  public static boolean isDisabled() {
    return !isEnabled();
  }

  // Each entry after the first is preceded by a char holding its length.
  private static int unpack(String packed, int firstLength, int key, String[] out, int count) {
    // For example, with firstLength 5 the first entry is chars 0 to 4, char 5 holds the next
    // length L, and that entry spans chars 6 to 5+L.
    int length = firstLength;
    int position = 0;
    while (true) {
      out[count++] = decode(packed.substring(position, position + length), key);
      position += length;
      // Stops once the position reaches the end, and returns the next free slot index.
      if (position >= packed.length()) {
        return count;
      }
      // The length is a char's numeric value, so a single prefix can describe an entry of up to
      // 65535 chars.
      length = packed.charAt(position);
      position++;
    }
  }

  private static String decode(String masked, int key) {
    char[] chars = masked.toCharArray();
    int i = 0;
    do {
      // Uses the same scheme as LicenseData.decode but with its own mask table.
      chars[i] = (char) (chars[i] ^ (key ^ mask(i % 7)));
      i++;
    } while (i < chars.length);
    return new String(chars).intern();
  }

  private static int mask(int position) {
    switch (position) {
      case 0:
        return 42;
      case 1:
        return 1;
      case 2:
        return 116;
      case 3:
        return 119;
      case 4:
        return 37;
      case 5:
        return 6;
      default:
        return 2;
    }
  }
}

/*
 * Builder helper that maps an input code to an enum number and stores it on the w01 message
 * through w01.c.
 */
package ads.util;

import ads_mobile_sdk.iu0;
import ads_mobile_sdk.ku0;
import ads_mobile_sdk.w01;
import ads_mobile_sdk.yb1;

public final class ProtoEnumSetter extends iu0 {
    public ProtoEnumSetter(ku0 builder) {
        super(builder);
    }

    public final void setEnumNumber(int value) {
        b$1();
        w01 message = (w01) this.b_4;
        message.getClass();
        // Code 6 is rejected with IllegalArgumentException before any mapping takes place.
        if (value == 6) {
            byte[] unusedBytes = yb1.a;
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        int number;
        // Codes 1 to 5 map to numbers one lower, 0 to 4; for example, 3 stores 2. Any other code
        // throws NullPointerException from throw null.
        switch (value) {
            case 1:
                number = 0;
                break;
            case 2:
                number = 1;
                break;
            case 3:
                number = 2;
                break;
            case 4:
                number = 3;
                break;
            case 5:
                number = 4;
                break;
            case 6:
                number = -1;
                break;
            default:
                throw null;
        }
        w01.c(message, number);
    }
}

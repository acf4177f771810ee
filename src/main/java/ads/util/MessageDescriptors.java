/*
 * Holds one static dn1 built once at class load from the STRING and MESSAGE field types and the
 * value of n33.p().
 */
package ads.util;

import ads_mobile_sdk.cs3;
import ads_mobile_sdk.dn1;
import ads_mobile_sdk.n33;

public abstract class MessageDescriptors {
    public static final dn1 messageDescriptor;

    static {
        StringFieldType stringType = cs3.STRING;
        MessageFieldType messageType = cs3.MESSAGE;
        messageDescriptor = new dn1(stringType, messageType, n33.p());
    }
}

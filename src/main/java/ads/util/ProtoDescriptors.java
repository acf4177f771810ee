/*
 * Holds one static dn1 created once at class load from the STRING and MESSAGE field types and the
 * value of pp.o().
 */
package ads.util;

import ads_mobile_sdk.cs3;
import ads_mobile_sdk.dn1;
import ads_mobile_sdk.pp;

public abstract class ProtoDescriptors {
    public static final dn1 stringMessageDescriptor;

    static {
        StringFieldType stringType = cs3.STRING;
        MessageFieldType messageType = cs3.MESSAGE;
        stringMessageDescriptor = new dn1(stringType, messageType, pp.o());
    }
}

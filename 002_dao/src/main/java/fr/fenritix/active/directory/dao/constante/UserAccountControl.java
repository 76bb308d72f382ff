package fr.fenritix.active.directory.dao.constante;

import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.BindResult;
import com.unboundid.ldap.sdk.LDAPBindException;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.ResultCode;

import java.util.Objects;

/**
 * Bits of the userAccountControl attribute; each constant is one bit, and values combine with OR.
 */
public enum UserAccountControl {

    ACCOUNT_DISABLE(0x00000002),
    HOMEDIR_REQUIRED(0x00000008),
    LOCKOUT(0x00000010),
    PASSWD_NOTREQD(0x00000020),
    PASSWD_CANT_CHANGE(0x00000040),
    ENCRYPTED_TEXT_PASSWORD_ALLOWED(0x00000080),
    NORMAL_ACCOUNT(0x00000200),
    INTERDOMAIN_TRUST_ACCOUNT(0x00000800),
    WORKSTATION_TRUST_ACCOUNT(0x00001000),
    SERVER_TRUST_ACCOUNT(0x00002000),
    DONT_EXPIRE_PASSWD(0x00010000),
    MNS_LOGON_ACCOUNT(0x00020000),
    SMARTCARD_REQUIRED(0x00040000),
    TRUSTED_FOR_DELEGATION(0x00080000),
    NOT_DELEGATED(0x00100000),
    USE_DES_KEY_ONLY(0x00200000),
    DONT_REQUIRE_PREAUTH(0x00400000),
    PASSWORD_EXPIRED(0x00800000),
    TRUSTED_TO_AUTHENTICATE_FOR_DELEGATION(0x01000000),
    NO_AUTH_DATA_REQUIRED(0x02000000),
    PARTIAL_SECRETS_ACCOUNT(0x04000000);

    public final static String USER_ACCOUNT_CONTROL = "userAccountControl";

    private final int value;

    /**
     * Add userAccountControl to a value
     *
     * @param activeFlag          current userAccountControl
     * @param userAccountControls userAccountControls to add
     * @return final userAccountControl calculate
     */
    private static String addFlag(Integer activeFlag, UserAccountControl... userAccountControls) {
        for (UserAccountControl userAccountControl : userAccountControls) {
            activeFlag |= userAccountControl.getValue();
        }

        return Integer.toString(activeFlag);
    }


    /**
     * Generate flag value, you can pass by "," the differents flag.
     *
     * @param userAccountControls Flags
     **/
    public static String getFlag(UserAccountControl... userAccountControls) {
        // Starts from 0, so only the given flags are set. NORMAL_ACCOUNT with ACCOUNT_DISABLE
        // gives 0x200 | 0x2 = "514". With no flags the result is "0".
        return addFlag(0, userAccountControls);
    }

    /**
     * Generate flag value, you can pass by "," the differents flag.
     *
     * @param activeFlag          Base flags
     * @param userAccountControls Flags to set
     **/
    public static Attribute getFlag(Integer activeFlag, UserAccountControl... userAccountControls) {
        return new Attribute(USER_ACCOUNT_CONTROL, addFlag(activeFlag, userAccountControls));
    }

    /**
     * Generate flag value, you can pass by "," the differents flag.
     *
     * @param attribute           Base flag
     * @param userAccountControls Flags to set
     **/
    public static Attribute setFlag(Attribute attribute, UserAccountControl... userAccountControls)
        throws LDAPBindException {
        // The name is checked before parsing. A non-numeric value then makes Integer.valueOf throw
        // NumberFormatException.
        checkUserAccountControl(attribute);
        return getFlag(Integer.valueOf(attribute.getValue()), userAccountControls);
    }



    /**
     * Un set flag value, you can pass by "," the differents flag.
     *
     * @param activeFlag          Base flags
     * @param userAccountControls Flags to remove
     **/
    public static Attribute unSetFlag(Integer activeFlag, UserAccountControl... userAccountControls) {
        // A null base is treated as no flags set.
        activeFlag = Objects.isNull(activeFlag) ? 0 : activeFlag;

        for (UserAccountControl userAccountControl : userAccountControls) {
            // Clearing a bit that is not set has no effect. 514 without ACCOUNT_DISABLE gives 512.
            activeFlag &= ~userAccountControl.getValue();
        }

        // No constant covers the sign bit, so a negative input stays negative and is reported as
        // 0.
        return new Attribute(USER_ACCOUNT_CONTROL, Integer.toString(activeFlag < 0 ? 0 : activeFlag));
    }

    public static Attribute unSetFlag(Attribute attribute, UserAccountControl... userAccountControls)
        throws LDAPBindException {
        checkUserAccountControl(attribute);
        return unSetFlag(Integer.valueOf(attribute.getValue()), userAccountControls);
    }

    private static void checkUserAccountControl(Attribute attribute)
        throws LDAPBindException {
        // Compared case-insensitively. Any other attribute is rejected with NO_SUCH_ATTRIBUTE.
        if (!USER_ACCOUNT_CONTROL.equalsIgnoreCase(attribute.getName())) {
            throw new LDAPBindException(new BindResult(new LDAPException(ResultCode.NO_SUCH_ATTRIBUTE,
                "that's not a " + USER_ACCOUNT_CONTROL + " !")));
        }
    }

    UserAccountControl(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

/*
 * Holds the package's C2D_MESSAGE permission name as a constant.
 */
package ralterex.com.LINEZETA;

public final class Manifest
{
    public static final class permission
    {
        public static final java.lang.String C2D_MESSAGE="ralterex.com.LINEZETA.permission.C2D_MESSAGE";
    }
}

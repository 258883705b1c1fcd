// Stand-in for the server's repackaged commons-lang3 StringUtils: hands on to org.apache.commons.lang3.
package net.minecraft.util.org.apache.commons.lang3;

public class StringUtils {

	public static String join(Object[] array, char separator) {
		return org.apache.commons.lang3.StringUtils.join(array, separator);
	}
}

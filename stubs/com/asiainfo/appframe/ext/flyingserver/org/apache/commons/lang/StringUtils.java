/* Stand-in for the host framework: its copy of commons-lang's StringUtils, handed on as is. */
package com.asiainfo.appframe.ext.flyingserver.org.apache.commons.lang;

public class StringUtils extends org.apache.commons.lang.StringUtils {
}

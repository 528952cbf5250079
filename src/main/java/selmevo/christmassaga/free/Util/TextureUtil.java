/*
 * Empty utility class with no members.
 */
package selmevo.christmassaga.free.Util;

public class TextureUtil {
	
}

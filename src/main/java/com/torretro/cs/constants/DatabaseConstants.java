/*
 * Database name, owner and password held as static final strings, so other classes compile these
 * values in directly.
 */
package com.torretro.cs.constants;

public class DatabaseConstants {
        public static final String KRYSTAL_DATABASE = "KRYSTAL_CS";
        public static final String KRYSTAL_DATABASEOWNER = "krystal_cs";
        public static final String KRYSTAL_DATABASEPASSWORD = "CHANGE_ME";
}

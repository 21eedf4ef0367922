/*
 * Declares an empty public class with no fields or methods.
 */
package com.torrador.werdy.alarm;

public class test {
}

/*
 * Standalone entry point that prints one fixed line to standard output.
 */
package com.alvito.siliconvalley.module.ui;

public class Test {
    public static void main(String[] args) {
        System.out.println("Hloew world");
    }
}

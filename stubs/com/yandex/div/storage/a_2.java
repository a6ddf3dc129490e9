package com.yandex.div.storage;

/** Stand-in for the DivKit storage class SettingsLoader takes (DivKit is not served). */
public class a_2 {
}

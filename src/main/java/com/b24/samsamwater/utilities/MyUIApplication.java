package com.b24.samsamwater.utilities;

/**
 * The name under which the screens call the text-size helpers; they live in MyApplication.
 */
public class MyUIApplication extends MyApplication {
}

/*
 * Empty class with no members; it declares no state or behavior.
 */
package com.app.tempmail.disposablemail;

public final class App_ComponentTreeDeps {
}

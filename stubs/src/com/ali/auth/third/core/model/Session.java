/*
 * Stand-in for the AliAuth SDK's sign-in session (com.ali.auth.third.core.model.Session): the app
 * only passes it along, so it carries nothing.
 */
package com.ali.auth.third.core.model;

public class Session {
}

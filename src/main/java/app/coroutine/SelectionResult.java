/*
 * Four outcomes that a selection attempt can report.
 */
package app.coroutine;

public enum SelectionResult {
   SUCCESSFUL,
   REREGISTER,
   CANCELLED,
   ALREADY_SELECTED
}

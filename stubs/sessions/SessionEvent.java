// Stand-in for part of Firebase Sessions (no registry serves it), under the name the merged class
// callbacks/CallbackDispatcher uses; only the members it calls.
package sessions;

public class SessionEvent {}

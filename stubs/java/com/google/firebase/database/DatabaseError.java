// Stand-in for com.google.firebase.database.DatabaseError; the stand-in never cancels a listener.
package com.google.firebase.database;

public class DatabaseError {
}

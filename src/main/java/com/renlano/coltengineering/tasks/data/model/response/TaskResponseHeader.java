package com.renlano.coltengineering.tasks.data.model.response;

/**
 * The header block of a task search reply; nothing in it is read.
 */
public class TaskResponseHeader {
}

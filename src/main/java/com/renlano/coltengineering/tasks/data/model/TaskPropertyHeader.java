package com.renlano.coltengineering.tasks.data.model;

/**
 * A heading of the task details list; it carries no data of its own yet.
 */
public class TaskPropertyHeader {
}

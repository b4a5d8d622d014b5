package com.renlano.coltengineering.planworks.data.model.request.raise;

/**
 * A note of a change request; the app sends none.
 */
public class ColtNote {
}

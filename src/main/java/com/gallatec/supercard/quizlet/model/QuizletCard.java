/*
 * Declares an empty public model class with no fields or methods.
 */
package com.gallatec.supercard.quizlet.model;

public class QuizletCard {

}

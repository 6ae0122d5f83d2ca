/*
 * Holds the matched, manual and model counts for one evaluation. It derives recall as
 * matched/manual, precision as matched/model, and F-measure as their harmonic mean. The
 * constructor and every setter recompute all three.
 */
package iust.nlp.corpusutils.evaluator;

import iust.tools.data.DataConverter;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class EvaluationResults {
	private int matched = 0;
	private int manual = 0;
	private int model = 0;
	private double precession = 0;
	private double recall = 0;
	private double fmeasure = 0;
	/**
	 * With matched 8, manual 10 and model 16, recall is 0.8, precision is 0.5, and F-measure is
	 * 0.8/1.3, about 0.615. Because this is double division, a zero count gives NaN or Infinity
	 * rather than an exception.
	 */
	private void updateMeasures() {
		try {
			recall = matched / (double) manual;
			precession = matched / (double) model;
			fmeasure = 2 * recall * precession / (recall + precession);
		} catch (Exception e) {
			recall = -1;
			precession = -1;
			fmeasure = -1;
		}
	}
	@Override
	public String toString() {
		NumberFormat real = new DecimalFormat("");
		String s = " Matched \t Manual \t Model \t Precession \t Recal \t F-Measure \n" + matched + '\t' + manual + '\t' + model + '\t' + real.format(precession) + '\t' + real.format(recall) + '\t' + real.format(fmeasure);
		return DataConverter.getTable(s, true);
	}
	public EvaluationResults(int manual, int model, int matched) {
		this.matched = matched;
		this.manual = manual;
		this.model = model;
		updateMeasures();
	}
	public int getManual() {
		return manual;
	}
	public void setManual(int manual) {
		this.manual = manual;
		updateMeasures();
	}
	public int getMatched() {
		return matched;
	}
	public void setMatched(int matched) {
		this.matched = matched;
		updateMeasures();
	}
	public int getModel() {
		return model;
	}
	public void setModel(int model) {
		this.model = model;
		updateMeasures();
	}
	/**
	 * Truncates toward zero to five decimals, so 0.6153846 becomes 0.61538.
	 */
	public double round(double num) {
		return ((int) (num * 100000)) / 100000.0;
	}
	public double getFmeasure() {
		return round(fmeasure);
	}
	public double getPrecession() {
		return round(precession);
	}
	public double getRecall() {
		return round(recall);
	}
}

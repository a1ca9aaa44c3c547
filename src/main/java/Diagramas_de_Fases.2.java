import processing.core.PApplet;
import processing.core.PFont;
import processing.core.PImage;

public class Diagramas_de_Fases extends PApplet {

	FloatNumberBox Comp1;
	FloatNumberBox Comp2;
	FloatNumberBox Temp;

	float xcursor = 70;
	float ycursor = 70;
	float temperatura;
	float composicao; // Composição correspondente à posição do cursor
	PImage aco;
	PImage nicu;
	PImage pbsn;
	PImage displayaco;

	PFont fontText;
	PFont fontButton;

	int tipo = 0; // 1 para Ni-Cu 2 para Pb-Sn 3 para Fe-C
	String fase = "LÍQUIDO"; //String cujo texto é referente a fase em questão naquele momento

	PImage show; // diagrama na imagem

	float linha1 = 0, linha2 = 0, xinicio = 0, xfim = 0, W1, W2;
	boolean t;
	String polyControl[][] = new String[17][2];
	String polyScreen[][] = new String[13][2];
	
	int lang = 0;

	public void keyPressed() {
		if (key == '\n') {
			if (tipo == 1) {
				if (Comp1.OnFocus) {
					// Comp1 is the first component's percentage, so the cursor moves left as it
					// grows. At 0% x is 678, at 100% x is 70, the same 608-pixel span as 709 -
					// 101.
					xcursor = -(Comp1.getData() / 100 * (709 - 101)) + 678;
					composicao();
					Comp2.setData(composicao);
				} else {
					// Comp2 maps left to right: 0% gives x 70, 50% gives 374, 100% gives 678. The
					// other box is then filled with 100 minus the read-back value, so both always
					// add up to 100.
					xcursor = (Comp2.getData() / 100) * (709 - 101) + 70;
					composicao();
					Comp1.setData(100 - composicao);
				}
				
				// Temperatures at or below 1000 are raised to 1000, the bottom edge of this
				// diagram. 1000 maps to y 539 and 1600 to y 70.
				if(Temp.getData() > 1000)
					ycursor = ((Temp.getData() - 1000) * ((539 - 70)) / (1000 - 1600)) + 539;
				else {
					Temp.setData(1000);
					ycursor = ((Temp.getData() - 1000) * ((539 - 70)) / (1000 - 1600)) + 539;
				}
			}
			if (tipo == 2) {
				if (Comp1.OnFocus) {
					xcursor = -(Comp1.getData() / 100 * (709 - 101)) + 678;
					composicao();
					Comp2.setData(composicao);
				} else {
					xcursor = (Comp2.getData() / 100) * (709 - 101) + 70;
					composicao();
					Comp1.setData(100 - composicao);
				}
				
				// This diagram starts at 0, so nothing is clamped. Negative input puts the cursor
				// below y 539.
				ycursor = (Temp.getData() * ((539 - 70)) / (0 - 350)) + 539;
			}
			if (tipo == 3) { 
				if (Comp1.OnFocus) {
					// The horizontal axis here covers 0 to 6.7 of the second component. For
					// example, 3.35 gives x 70 + 304 = 374.
					xcursor = ((100 - Comp1.getData()) / 6.7f) * (709 - 101) + 70;
					composicao();
					Comp2.setData(composicao);
				} else {
					xcursor = (Comp2.getData() / 6.7f) * (709 - 101) + 70;
					composicao();
					Comp1.setData(100 - composicao);
				}
				
				// Temperatures at or below 400 are raised to 400. 400 maps to y 539 and 1600 to y
				// 70.
				if(Temp.getData() > 400)
					ycursor = ((Temp.getData() - 400) * ((539 - 70)) / (400 - 1600)) + 539;
				else {
					Temp.setData(400);
					ycursor = ((Temp.getData() - 400) * ((539 - 70)) / (400 - 1600)) + 539;
				}
			}
			
			// Fase() runs before Alavanca() because Alavanca() branches on the phase text.
			Fase();
			Alavanca();
			
		}
		

		// Every box receives every key, including Enter, after the cursor has been recomputed.
		Comp1.keyPressed();
		Comp2.keyPressed();
		Temp.keyPressed();
		
	}

	/**
	 * Returns W2, the lever-rule fraction of the cursor's distance between the two boundary lines.
	 * When nothing is found the bounds stay at 70 and 678. The pixel reads assume the cursor lies
	 * inside the image.
	 */
	public float Alavanca() {
		// Procura, à esquerda e à direita do cursor, os pixels com as cores das linhas de fronteira do diagrama
		int corPonto, corPixel;
		if (tipo == 1) {
			corPonto = nicu.pixels[parseInt(ycursor) * nicu.width + parseInt(xcursor)];
			t = false;
			linha1 = 70;
			xinicio = 70;
			linha2 = 678;
			xfim = 678;
			// The left scan moves away from the cursor, so linha1 keeps the first match, the line
			// nearest the cursor. The flag t blocks later matches from replacing it.
			for (float xTeste = xcursor; xTeste > xinicio; xTeste = xTeste - 5) {
				corPixel = nicu.pixels[parseInt(ycursor) * nicu.width + parseInt(xTeste)];
				if (corPixel == 0xFFB11117 || corPixel == 0xFF231F20) {
					if (!t)
						linha1 = xTeste;
					t = true;
				}
			}
			t = false;

			// This scan starts 5 px right of the cursor with a 4 px step, while the other diagrams
			// start at the cursor. Lines thinner than the step can be skipped.
			for (float xTeste = xcursor + 5; xTeste < xfim; xTeste = xTeste + 4) {
				corPixel = nicu.pixels[parseInt(ycursor) * nicu.width + parseInt(xTeste)];
				if (corPixel == 0xFFB11117 || corPixel == 0xFF231F20) {
					if (!t)
						linha2 = xTeste;
					t = true;
				}
			}
			t = false;

		}
		if (tipo == 2) {
			corPonto = pbsn.pixels[parseInt(ycursor) * pbsn.width + parseInt(xcursor)];
			t = false;
			linha1 = 70;
			xinicio = 70;
			linha2 = 678;
			xfim = 678;
			for (float xTeste = xcursor; xTeste > xinicio; xTeste = xTeste - 4) {
				corPixel = pbsn.pixels[parseInt(ycursor) * pbsn.width + parseInt(xTeste)];
				if (corPixel == 0xFFB11117 || corPixel == 0xFF231F20) {

					if (!t)
						linha1 = xTeste;
					t = true;
				}
			}
			t = false;

			for (float xTeste = xcursor; xTeste < xfim; xTeste = xTeste + 4) {
				corPixel = pbsn.pixels[parseInt(ycursor) * pbsn.width + parseInt(xTeste)];
				if (corPixel == 0xFFB11117 || corPixel == 0xFF231F20) {

					if (!t)
						linha2 = xTeste;
					t = true;
				}
			}
			t = false;

		}
		if (tipo == 3) {
			corPonto = aco.pixels[parseInt(ycursor) * aco.width + parseInt(xcursor)];
			t = false;
			linha1 = 70;
			xinicio = 70;
			linha2 = 678;
			xfim = 678;
			for (float xTeste = xcursor; xTeste > xinicio; xTeste = xTeste - 4) {
				corPixel = aco.pixels[parseInt(ycursor) * aco.width + parseInt(xTeste)];
				if (corPixel == 0xFFB11117 || corPixel == 0xFF231F20) {
					if (!t)
						linha1 = xTeste;
					t = true;
				}
			}
			t = false;

			for (float xTeste = xcursor; xTeste < xfim; xTeste = xTeste + 4) {
				corPixel = aco.pixels[parseInt(ycursor) * aco.width + parseInt(xTeste)];
				if (corPixel == 0xFFB11117 || corPixel == 0xFF231F20) {
					if (!t)
						linha2 = xTeste;
					t = true;
				}
			}
			t = false;

		}
		// The fase text is compared by reference, so this only matches when fase holds that same
		// literal.
		if (fase == "PERLITA") {
			if (xcursor < 139) {
				// 61 is the pixel span 139 - 78 used for W2 in this part. At x 108, W2 = 31/61 ≈
				// 0.51. W2 is capped at 1 for x below 78.
				W2 = (139 - xcursor) / 61;
				W1 = ((-(xcursor - linha1) / (linha2 - linha1) + (xcursor - 78) / 61) / ((xcursor - 78) / 61));
				if (W2 > 1)
					W2 = 1;
			} else {
				W1 = (-(linha2 - xcursor) / (linha2 - linha1) + (687 - xcursor) / (687 - 139))
						/ ((687 - xcursor) / (687 - 139));
				W2 = (687 - xcursor) / (687 - 139);
			}
		} else {
			// When linha1 equals linha2 this divides by zero.
			W2 = (xcursor - linha1) / (linha2 - linha1);
		}
		return W2;
	}

	/**
	 * Uses xinicio and xfim from the last Alavanca() call, which are 0 before the first call,
	 * giving a division by zero.
	 */
	public void composicao() {
		if (tipo == 1 || tipo == 2)
			composicao = (((xcursor - xinicio) * (100)) / (xfim - xinicio));
		else
			composicao = (((xcursor - xinicio) * (6.7f)) / (xfim - xinicio));

	}

	public void temperatura() {
		if (tipo == 1) {
			// Inverse of the mapping in keyPressed: y 539 gives 1000 and y 70 gives 1600.
			temperatura = ((ycursor - 539) * (600)) / (-469) + 1000;
		}
		if (tipo == 2) {
			// Here 300 degrees spans 402 px, unlike the 350 over 469 px used in keyPressed.
			temperatura = ((ycursor - 539) * (300)) / (-402);
		}
		if (tipo == 3) {
			temperatura = ((ycursor - 539) * (1200)) / (-469) + 400;
		}

	}

	class Button {
		int x;
		int y;
		int width;
		int height;

		boolean over = false;
		boolean pressed = false;
		String texto; // texto

		float c = 1.65f; //Controle da posição de x do texto
		float b = 3.5f; //Controle da altura da borda

		int fontsize;
		int lines; //Numero de linhas do texto
		int cols; //Colunas do texto

		boolean show;
		int Color = color(0);

		Button(int x, int y, int width, int height, String texto, boolean show) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			this.texto = texto;

			this.show = show;

			this.fontsize = 16;
		}

		/**
		 * Positions are centres, so the hit box extends width/2 and height/2 to each side, with
		 * edges included.
		 */
		public void update() {
			if (mouseX >= x - width / 2 && mouseX <= x + width / 2 && mouseY >= y - height / 2
					&& mouseY <= y + height / 2) {
				over = true;
			} else {
				over = false;
			}

		}

		/**
		 * Only reports true when update() has already set over for the current mouse position.
		 */
		public boolean press() {
			if (over) {
				pressed = true;
				return true;
			}
			return false;
		}

		public void release() {
			pressed = false;
			fill(0);
		}

		public void display() {
			if (show) {
				int c2 = color(0xFFaaaaaa);
				int d1 = lerpColor(0xFF000000, c2, .8f);
				int d2 = lerpColor(0xFFFFFFFF, c2, .8f);
				int d3 = color(255 - red(c2), 255 - green(c2), 255 - blue(c2));

				// The bevel is drawn as four quads. The left and bottom edges get one shade and
				// the top and right get the other, and the shades swap when the button is pressed.
				beginShape(QUAD);
				noStroke();
				if (pressed) {
					fill(lerpColor(d3, d2, .9f));
				} else if (over) {
					fill(d2);
				} else {
					fill(d1);
				}

				vertex(x - (width + b) / 2, y - (height + b) / 2);
				vertex(x - width / 2, y - height / 2);
				vertex(x - width / 2, y + height / 2);
				vertex(x - (width + b) / 2, y + (height + b) / 2);

				vertex(x - (width + b) / 2, y + (height + b) / 2);
				vertex(x - width / 2, y + height / 2);
				vertex(x + width / 2, y + height / 2);
				vertex(x + (width + b) / 2, y + (height + b) / 2);

				if (pressed) {
					fill(lerpColor(d3, d1, .9f));
				} else if (over) {
					fill(d1);
				} else {
					fill(d2);
				}

				vertex(x - (width + b) / 2, y - (height + b) / 2);
				vertex(x - width / 2, y - height / 2);
				vertex(x + width / 2, y - height / 2);
				vertex(x + (width + b) / 2, y - (height + b) / 2);

				vertex(x + (width + b) / 2, y - (height + b) / 2);
				vertex(x + width / 2, y - height / 2);
				vertex(x + width / 2, y + height / 2);
				vertex(x + (width + b) / 2, y + (height + b) / 2);
				endShape();

				if (pressed) {
					fill(lerpColor(d3, d1, .5f));
				} else if (over) {
					fill(lerpColor(d1, c2, .7f));
				} else {
					fill(c2);
				}
				rectMode(CENTER);
				rect(x, y, width, height);

				if (pressed) {
					fill(lerpColor(color(brightness(c2) > 128 ? 0 : 255), c2, .7f));
				} else if (over) {
					fill(lerpColor(color(brightness(c2) > 128 ? 0 : 255), d2, .2f));
				} else {
					fill(lerpColor(color(brightness(c2) > 128 ? 0 : 255), d1, .2f));
				}
			}
			// The label is drawn even when show is false, so a hidden button shows only text.
			textAlign(CENTER, CENTER);
			textFont(fontButton, fontsize);
			textLeading(fontsize);
			
			fill(Color);
			
			// The text is raised by 1.2 times the border width.
			text(texto, x + c / 2, y - 1.2f * b);
			rectMode(CORNER);
			// Restores the defaults other drawing code expects.
			textFont(fontText, 20);
		}
	}
	
	class Credito {
		Button botao;
		Button processing;

		boolean showCred;
		//Mostra o texto com créditos

		boolean mais;
		//Variável para expandir os créditos

		Credito() {
			botao = new Button(displayaco.width + 51, 41, 80, 30, polyScreen[10][lang], true);
			processing = new Button(310, 273, 90, 15,"Processing", false);
			processing.Color = color(4, 51, 255);
			processing.fontsize = 14;
			mais = false;
			showCred = false;
		}

		public void display() {
			rectMode(CORNERS);

			if (showCred) {
				
				// The credits toggle label switches between two polyControl entries, so the array
				// needs at least 15 rows.
				botao.texto = polyControl[13][lang];
				
				textAlign(LEFT);
				textFont(fontText, 14);
				fill(240, 240);
				textLeading(14);
				if (mais) {
					rect(width / 2 - 300, height / 2 - 200, width / 2 + 300, height / 2 + 280);
					fill(0);
					text(polyScreen[11][lang], width / 2 - 260, height / 2 - 170);
				} else if (!mais) {
					rect(width / 2 - 300, height / 2 - 200, width / 2 + 300, height / 2 + 150);
					fill(0);
					text(polyScreen[12][lang], width / 2 - 260, height / 2 - 170);

				}
				processing.display();
				processing.update();

			} else {
				botao.texto = polyControl[14][lang];
			}

			textFont(fontButton, 16);
			botao.display();
			botao.update();

			if (processing.over) {
				processing.Color = color(100, 100, 255);
			} else if(mais){
				processing.Color = color(100);
			}
			else {
				processing.Color = color(50, 50, 255);
			}
		}
		
		public void mousePressed() {
			// press() is called again in the else-if. Its result is the same within one call, so
			// only one branch runs.
			if (processing.press() && mais) {
				mais = false;

			} else if (processing.press() && !mais) {
				mais = true;
			}

			// over is refreshed first, so a click counts even if display() has not run since the
			// mouse moved.
			botao.update();

			if (botao.press() && showCred) {
				showCred = false;
			} else if (botao.press() && !showCred) {
				showCred = true;
			}
		}
		
		public void mouseReleased() {
			botao.release();
		}
	}

}
